/*
 * Result of handling an exception: a code, a message, an optional detail and free-form extra info,
 * which the chain fills with the per-member results of a multiple exception. toString joins the
 * non-empty text parts.
 */
package biz.garrinor.exception.chain;

import org.drools.core.util.StringUtils;

public class ExceptionInfo {
	
	private String code;
	private String message;
	private String detail;
	private Object extraInfo;
	
			
	
	public ExceptionInfo(String code, String message, String detail) {
		super();
		this.code = code;
		this.message = message;
		this.detail = detail;
	}
	/**
	 * Leaves detail null; the property mappings are built this way and get their detail only when
	 * one is matched.
	 */
	public ExceptionInfo(String code, String message) {
		super();
		this.code = code;
		this.message = message;
	}
	
	
	/**
	 * Adds the separator only when both sides are non-empty. Example: code E1, message null and
	 * detail x give E1, then E1 - x; if all three are empty, toString falls back to Object's form.
	 */
	private String specialAppend(String string,String separator,String toAdd)
	{					
		if (StringUtils.isEmpty(string))
		{
			return toAdd;
		}
		
		if (StringUtils.isEmpty(toAdd))
		{
			return string;
		}
		
		return string+separator+toAdd;
	}
	
	
	@Override 
	public String toString()
	{
		String string=specialAppend(this.code, " - ", this.message);
		string=specialAppend(string, " - ", this.detail);
		
		if (StringUtils.isEmpty(string))
		{
			string=super.toString();
		}
		
		return string;
	}
	
	
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public Object getExtraInfo() {
		return extraInfo;
	}
	public void setExtraInfo(Object extraInfo) {
		this.extraInfo = extraInfo;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	
	

}

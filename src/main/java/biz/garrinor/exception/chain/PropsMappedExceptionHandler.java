/*
 * Maps exceptions to codes by text search. Configuration under exceptions supplies code to
 * pattern::message entries, which are loaded once into a map keyed by upper-cased pattern. An
 * exception matches when its full rendered text contains a pattern, ignoring case. handlingIndex
 * and handle each render the text and search again.
 */
package biz.garrinor.exception.chain;

import biz.garrinor.configuration.core.ConfigurationStrategy;
import biz.garrinor.configuration.core.PropertyValueReader;
import biz.garrinor.configuration.imp.ConfigurationFactory;
import biz.garrinor.logging.core.MessageBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;

import org.drools.core.util.StringUtils;

public class PropsMappedExceptionHandler extends AbstractExceptionHandler implements ExceptionHandler {

	
	private Map<String, ExceptionInfo> mappedCodes;
	private static final String SEPARATOR = "::"; 
	private static final String CLASS_PATH = "exceptions";
		
	public PropsMappedExceptionHandler()
	{
		// Priority 1 sorts it below CodedExceptionHandler; its score of 1 on a match beats the
		// catch-all's constant 0.
		this.setPriority(1);
	}
	private Properties makeProperties()
	{		 
		ConfigurationStrategy configuration = ConfigurationFactory.makeConfiguration();
		PropertyValueReader reader = configuration.createReader(CLASS_PATH);
		
		return reader.readValuesUnprefixedAsStrings(null); 
	}
	
	private Map<String, ExceptionInfo> getMappedCodes() 
	{
		if (mappedCodes==null)
		{
			this.loadMappedCodes();
		}
		return mappedCodes;
	}	
	
	private synchronized void loadMappedCodes()
	{
		// Re-checked under the lock so that concurrent first calls read the configuration only
		// once.
		if (this.mappedCodes==null)
		{			
			Properties p= this.makeProperties();
			
			Map<String, ExceptionInfo> mappedCodesT= new LinkedHashMap<>();
			
			for (Entry<Object,Object> entry : p.entrySet())
			{				
				String code=(String) entry.getKey();
				String message=(String) entry.getValue();
				
				if (!StringUtils.isEmpty(code) && !StringUtils.isEmpty(message))
				{					
					// Example: key E42 with value timeout::Service timed out gives map key TIMEOUT
					// with info (E42, Service timed out); without :: the whole value is both
					// pattern and message. A repeated pattern keeps the last info read.
					String[] messages = message.split(SEPARATOR);					
					
					String like=messages[0];
					like=like.toUpperCase();										

					if (messages.length>1)
					{
						message=messages[1];
					}
					
					ExceptionInfo auxInfo = new ExceptionInfo(code, message);					
					mappedCodesT.put(like, auxInfo);
				}
			}
			
			this.mappedCodes=mappedCodesT;
		}
	}

	
	private ExceptionInfo findAuxInfo(String detail)
	{
		String upperCaseDetail=detail.toUpperCase();
		
		for (Entry<String,ExceptionInfo> mappedCode : this.getMappedCodes().entrySet())
		{
			String like=mappedCode.getKey();
			ExceptionInfo info = mappedCode.getValue();
			
			
			// The first matching entry in map order wins, so overlapping patterns depend on load
			// order.
			if (upperCaseDetail.contains(like))
			{
				return info;
			}
		}
		
		return null;
	}
	
	
	
	@Override
	public int handlingIndex(Throwable normalizedException,ExceptionHandlerContext exceptionHandlerContext)
	{			
		String detail = new MessageBuilder().addThrowable(normalizedException).getMessage();
		
		ExceptionInfo auxInfo = this.findAuxInfo(detail);
		
		if (auxInfo==null)
		{
			return -1;
		}
		else
		{
			return 1;
		}
	}	
	
	@Override
	public ExceptionInfo handle(Throwable normalizedException, ExceptionHandlerContext exceptionHandlerContext) 
	{
		String detail = new MessageBuilder().addThrowable(normalizedException).getMessage();

		ExceptionInfo auxInfo = this.findAuxInfo(detail);
		
		if (auxInfo==null)
		{
			return null;
		}
		else
		{			
			String code = auxInfo.getCode();
			String message = auxInfo.getMessage();

			// A new info is built instead of setting detail on the stored one, because the stored
			// info is shared by every lookup.
			return new ExceptionInfo(code, message, detail);
		}
		
	}

	

}

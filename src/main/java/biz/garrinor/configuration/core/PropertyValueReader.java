package biz.garrinor.configuration.core;

import java.util.Properties;

public interface PropertyValueReader {

	/**
	 * The entries whose key starts with prefix, with the prefix cut off; every entry for a null
	 * prefix.
	 */
	public Properties readValuesUnprefixedAsStrings(String prefix);

}

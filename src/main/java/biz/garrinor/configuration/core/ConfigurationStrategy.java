package biz.garrinor.configuration.core;

public interface ConfigurationStrategy {

	/**
	 * Opens the configuration of the given name.
	 */
	public PropertyValueReader createReader(String name);

}

package biz.garrinor.businessutils.factory;

/**
 * Hands out objects by kind: the bean named "beanBase.kind" when the beans context defines one,
 * else what the subclass builds.
 */
public abstract class AbstractBeanFactory<T> {

	private final String beanBase;

	protected AbstractBeanFactory(String beanBase) {
		this.beanBase = beanBase;
	}

	/**
	 * Builds the object of a kind that no bean defines; may return null.
	 */
	protected abstract T makeStatic(String kind);

	public T make(String kind)
	{
		T bean = BeanCreator.create(this.beanBase + "." + kind);

		return bean != null ? bean : this.makeStatic(kind);
	}

}

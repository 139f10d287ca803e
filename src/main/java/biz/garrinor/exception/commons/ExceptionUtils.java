package biz.garrinor.exception.commons;

import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Utils para trabalhar com {@link Throwable Throwable} genéricos.
 */
public final class ExceptionUtils {

  private ExceptionUtils() {
    // Util class constructor
  }

  private static String makeSuffix(final Throwable throwable) {
    final String message = throwable.getMessage();
    return DigestUtils.sha256Hex(message == null ? "" : message);
  }

  /**
   * Builds the class name, a dot, then the 64 hex chars of the message's SHA-256, e.g.
   * "java.io.IOException.<64 hex>"; a null message is hashed as "". The same class and message
   * always give the same code.
   */
  public static String makeCode(final Throwable throwable) {
    final Class clazz = throwable.getClass();
    String code = clazz.getName();
    code += "." + makeSuffix(throwable);
    return code;
  }

  /**
   * Lança a única exceção contida na {@link ExceptionListThrowable lista}, ou a própria lista
   * quando ela contém mais de uma exceção. Não faz nada se a lista estiver vazia.
   *
   * @param exceptionList - lista cujas exceções serão lançadas
   */
  public static void throwExceptionListOrUnique(final ExceptionListThrowable exceptionList) {
    // An empty list returns normally; a single element is thrown unwrapped so callers see its
    // original type.
    final Collection<Throwable> throwableCollection = exceptionList.getThrowables();
    if (throwableCollection.size() == 1) {
      final Iterator<Throwable> iterator = throwableCollection.iterator();
      final Throwable throwable = iterator.next();
      throwAsRuntimeException(throwable);
    }
    else if (throwableCollection.size() > 1) {
      throw exceptionList;
    }
  }

  /**
   * Encapsula em RuntimeException os throwables que não são RuntimeException; estas são relançadas sem alteração.
   *
   * @param throwable THROWABLE para ser transformada
   */
  public static final void throwAsRuntimeException(final Throwable throwable) {
    // Never returns normally; checked throwables become the cause of a new RuntimeException.
    if (throwable instanceof RuntimeException) {
      throw (RuntimeException) throwable;
    }
    else {
      throw new RuntimeException(throwable);
    }
  }

}

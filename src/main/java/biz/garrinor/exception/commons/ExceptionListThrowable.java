/*
 * Gathers several throwables into one unchecked exception with the fixed message "Multiple
 * exceptions"; callers add each failure, then check size or isEmpty before throwing it.
 */
package biz.garrinor.exception.commons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Classe usada para reunir {@link Throwable throwables} em uma única exception.
 */
public class ExceptionListThrowable extends RuntimeException {

  private static final long serialVersionUID = 8898499762282101722L;
  
  private final List<Throwable> throwables = new ArrayList<>();

  private static final String ERROR = "Multiple exceptions";


  public ExceptionListThrowable() {
    super(ERROR);
  }

  public int size() {
    return this.throwables.size();
  }
  
  public boolean isEmpty() {
    return this.throwables.isEmpty();
  }

  public void add(final Throwable throwable) {
    this.throwables.add(throwable);
  }

  /**
   * Returns the backing list itself, so changes made through it alter this exception.
   */
  public Collection<Throwable> getThrowables() {
    return this.throwables;
  }

}

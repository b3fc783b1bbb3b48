// Stand-in for the desugared library's DesugarDate, which no registry here serves in this form:
// m returns an unmodifiable list of its arguments, as Period's static initializer calls it.
package j$.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DesugarDate {
  private DesugarDate() {
  }

  public static List<Object> m(Object[] items) {
    return Collections.unmodifiableList(Arrays.asList(items.clone()));
  }
}

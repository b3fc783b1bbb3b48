/*
 * Holds an immutable date-based amount as separate year, month and day counts that are never
 * normalized into one another. Instances come from readExternal, which returns the shared ZERO for
 * an all-zero triple, and writeReplace routes Java serialization through a Ser object tagged 14.
 */
package j$.time;

import j$.time.temporal.ChronoUnit;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.List;
import java.util.regex.Pattern;

public final class Period implements Serializable {
  public static final Period ZERO;
  private static final long serialVersionUID = -3587258372562876L;
  private final int years;
  private final int months;
  private final int days;

  static {
    ZERO = new Period(0, 0, 0);
    Pattern.compile(
          "([-+]?)P(?:([-+]?[0-9]+)Y)?(?:([-+]?[0-9]+)M)?(?:([-+]?[0-9]+)W" +
                  ")?(?:([-+]?[0-9]+)D)?", Pattern.CASE_INSENSITIVE);
    List.of(ChronoUnit.YEARS, ChronoUnit.MONTHS, ChronoUnit.DAYS);
  }

  private Period(int years, int months, int days) {
    this.years = years;
    this.months = months;
    this.days = days;
  }

  static Period readExternal(DataInput in) throws IOException {
    int years = in.readInt();
    int months = in.readInt();
    int days = in.readInt();
    // Fields are read in the order writeExternal writes them; returning the shared ZERO lets
    // toString test for it by identity.
    return (years | months | days) == 0 ? ZERO : new Period(years, months, days);
  }

  private void readObject(ObjectInputStream s) throws InvalidObjectException {
    throw new InvalidObjectException("Deserialization via serialization delegate");
  }

  private Object writeReplace() {
    return new Ser((byte) 14, this);
  }

  public final boolean equals(Object otherObject) {
    if (this == otherObject) {
      return true;
    }
    if (otherObject instanceof Period) {
      Period other = (Period) otherObject;
      // Compares field by field, so 12 months does not equal 1 year.
      return this.years == other.years && this.months == other.months && this.days == other.days;
    }
    return false;
  }

  public final int hashCode() {
    // Rotating months and days by 8 and 16 bits spreads the three counts over different bits of
    // the hash.
    return this.years + Integer.rotateLeft(this.months, 8) + Integer.rotateLeft(this.days, 16);
  }

  public final String toString() {
    if (this == ZERO) {
      return "P0D";
    }
    // Only nonzero parts are printed, each with its sign, so years 1, months 0, days -3 gives
    // P1Y-3D.
    StringBuilder buf = new StringBuilder("P");
    int i = this.years;
    if (i != 0) {
      buf.append(i);
      buf.append('Y');
    }
    i = this.months;
    if (i != 0) {
      buf.append(i);
      buf.append('M');
    }
    i = this.days;
    if (i != 0) {
      buf.append(i);
      buf.append('D');
    }
    return buf.toString();
  }

  final void writeExternal(DataOutput out) throws IOException {
    out.writeInt(this.years);
    out.writeInt(this.months);
    out.writeInt(this.days);
  }
}

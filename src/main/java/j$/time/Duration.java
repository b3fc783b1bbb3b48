/*
 * Holds an immutable length of time as whole seconds plus a nanosecond part, always built through
 * create so that an all-zero value is the shared ZERO. The factories keep nanos in 0 to
 * 999,999,999 with any negative part carried in the seconds, which compareTo, toMillis and
 * toString all rely on.
 */
package j$.time;

import java.io.DataOutput;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.math.BigInteger;

public final class Duration implements Comparable, Serializable {
  public static final Duration ZERO;
  private static final long serialVersionUID = 3078945930695997490L;
  /**
   * May be negative; -0.5 s is stored as seconds -1 and nanos 500,000,000.
   */
  private final long seconds;
  private final int nanos;

  static {
    ZERO = new Duration(0L, 0);
    BigInteger.valueOf(1000000000L);
  }

  private Duration(long seconds, int nanos) {
    this.seconds = seconds;
    this.nanos = nanos;
  }

  private static Duration create(long seconds, int nanos) {
    // nanos widens to long in the OR, so this matches only when both parts are zero; reusing ZERO
    // keeps the identity check in toString valid.
    if ((seconds | nanos) == 0) {
      return ZERO;
    }
    return new Duration(seconds, nanos);
  }

  public static Duration ofNanos(long nanos) {
    long secs = nanos / 1000000000L;
    int nos = (int) (nanos % 1000000000L);
    // Java's % keeps the dividend's sign, so a negative remainder borrows one second: -1 ns gives
    // secs 0, nos -1, then secs -1, nos 999,999,999.
    if (nos < 0) {
      nos = (int) (nos + 1000000000L);
      secs--;
    }
    return create(secs, nos);
  }

  public static Duration ofSeconds(long seconds) {
    return create(seconds, 0);
  }

  public static Duration ofSeconds(long seconds, long nanoAdjustment) {
    // floorDiv and floorMod give a non-negative remainder, so ofSeconds(3, -1) yields 2 s and
    // 999,999,999 ns; addExact throws ArithmeticException on long overflow.
    return create(Math.addExact(seconds, Math.floorDiv(nanoAdjustment, 1000000000L)),
            (int) Math.floorMod(nanoAdjustment, 1000000000L));
  }

  private void readObject(ObjectInputStream s) throws InvalidObjectException {
    throw new InvalidObjectException("Deserialization via serialization delegate");
  }

  private Object writeReplace() {
    return new Ser((byte) 1, this);
  }

  public final int compareTo(Object otherParameterDuration) {
    Duration other = (Duration) otherParameterDuration;
    int cmp = Long.compare(this.seconds, other.seconds);
    // Subtracting nanos cannot overflow since both lie in 0 to 999,999,999.
    return cmp == 0 ? this.nanos - other.nanos : cmp;
  }

  public final boolean equals(Object otherObject) {
    if (this == otherObject) {
      return true;
    }
    if (otherObject instanceof Duration) {
      Duration otherDuration = (Duration) otherObject;
      return this.seconds == otherDuration.seconds && this.nanos == otherDuration.nanos;
    }
    return false;
  }

  public int getNano() {
    return this.nanos;
  }

  public long getSeconds() {
    return this.seconds;
  }

  public final int hashCode() {
    return this.nanos * 51 + (int) (this.seconds ^ this.seconds >>> 32L);
  }

  public long toMillis() {
    long durSeconds;
    long durNanos = this.nanos;
    long secs = this.seconds;
    // Borrowing one second into nanos makes the result truncate toward zero: -1 s plus 999,999,999
    // ns becomes 0 s and -1 ns, hence 0 ms rather than -1.
    if (secs < 0L) {
      durSeconds = 1L + secs;
      durNanos -= 1000000000L;
    } else {
      durSeconds = secs;
    }
    return Math.addExact(Math.multiplyExact(durSeconds, 1000L), durNanos / 1000000);
  }

  public final String toString() {
    if (this == ZERO) {
      return "PT0S";
    }
    long durSeconds = this.seconds;
    int durNanos = this.nanos;
    // Negative durations with a fraction are printed from the next whole second towards zero
    long effectiveSeconds = durSeconds;
    if (durSeconds < 0L && durNanos > 0) {
      effectiveSeconds++;
    }
    long hours = effectiveSeconds / 3600L;
    int minutes = (int) (effectiveSeconds % 3600L / 60L);
    int secs = (int) (effectiveSeconds % 60L);
    StringBuilder sb = new StringBuilder(24);
    sb.append("PT");
    if (hours != 0L) {
      sb.append(hours);
      sb.append('H');
    }
    if (minutes != 0) {
      sb.append(minutes);
      sb.append('M');
    }
    // Whole hours or minutes end here, so 3600 s prints PT1H rather than PT1H0S.
    if ((secs == 0) && (durNanos == 0) && (sb.length() > 2)) {
      return sb.toString();
    }
    if (durSeconds < 0L && durNanos > 0) {
      if (secs == 0) {
        sb.append("-0");
      } else {
        sb.append(secs);
      }
    } else {
      sb.append(secs);
    }
    if (durNanos > 0) {
      int pos = sb.length();
      long value;
      if (durSeconds < 0L) {
        // A leading digit keeps the fraction zero-padded to nine digits and is later overwritten
        // by the point: for -2 s plus 500,000,000 ns, secs is -1, value 1,500,000,000 trims to 15,
        // giving PT-1.5S.
        value = 2000000000L - durNanos;
      } else {
        value = 1000000000L + durNanos;
      }
      sb.append(value);
      while (sb.charAt(sb.length() - 1) == '0') {
        sb.setLength(sb.length() - 1);
      }
      sb.setCharAt(pos, '.');
    }
    sb.append('S');
    return sb.toString();
  }

  final void writeExternal(DataOutput out) throws IOException {
    // Writes 8 bytes of seconds, then 4 bytes of nanos.
    out.writeLong(this.seconds);
    out.writeInt(this.nanos);
  }
}

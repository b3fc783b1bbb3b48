/*
 * Tests the j$.time Duration and Period in this package: printing and millisecond conversion of
 * negative fractions, normalising a negative nano count, ordering and equality, and Java
 * serialization round trips. roundTrip writes a value with ObjectOutputStream and reads it back.
 * The ZERO checks expect the very same constant back, not just an equal copy.
 */
package j$.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import org.junit.Test;

public class DurationPeriodTest {
  @Test
  public void negativeFractionPrintsAndConvertsTowardsZero() {
    // Half a second below zero prints with the minus before 0 and converts to -500 ms, rounding
    // toward zero.
    Duration minusHalf = Duration.ofNanos(-500_000_000L);
    assertEquals("PT-0.5S", minusHalf.toString());
    assertEquals(-500L, minusHalf.toMillis());
    // -2 s plus 0.5 s is -1.5 s, which is -1500 ms.
    Duration minusOneAndHalf = Duration.ofSeconds(-2, 500_000_000L);
    assertEquals("PT-1.5S", minusOneAndHalf.toString());
    assertEquals(-1500L, minusOneAndHalf.toMillis());
  }

  @Test
  public void ofNanosBorrowsASecondForANegativeRemainder() {
    // -1 ns is stored as -1 s plus 999,999,999 ns, keeping the nano part non-negative.
    Duration d = Duration.ofNanos(-1L);
    assertEquals(-1L, d.getSeconds());
    assertEquals(999_999_999, d.getNano());
  }

  @Test
  public void compareToAndEqualsOrderBySecondsThenNanos() {
    Duration a = Duration.ofSeconds(5, 1);
    assertTrue(a.compareTo(Duration.ofSeconds(5, 2)) < 0);
    assertTrue(a.compareTo(Duration.ofSeconds(4, 999_999_999)) > 0);
    // 5,000,000,001 ns normalises to 5 s and 1 ns, which equals a.
    assertEquals(0, a.compareTo(Duration.ofNanos(5_000_000_001L)));
    assertEquals(a, Duration.ofNanos(5_000_000_001L));
    assertEquals(a.hashCode(), Duration.ofNanos(5_000_000_001L).hashCode());
    assertNotEquals(a, Duration.ofSeconds(1, 5));
  }

  @Test
  public void serializationReadsBackEqual() throws Exception {
    // A negative second count with a positive nano part, so both fields must survive the trip.
    Duration d = Duration.ofSeconds(-3_723, 400);
    assertEquals(d, roundTrip(d));
    assertSame(Duration.ZERO, roundTrip(Duration.ZERO));
    assertSame(Period.ZERO, roundTrip(Period.ZERO));
  }

  /**
   * Closing the output stream first flushes every byte before they are read back.
   */
  private static Object roundTrip(Object value) throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(value);
    }
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
      return in.readObject();
    }
  }
}

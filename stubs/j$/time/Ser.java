// Stand-in for the desugared library's serialization proxy of Duration and Period, which no
// registry here serves in this form: written from their writeReplace, writeExternal and
// readExternal.
package j$.time;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StreamCorruptedException;

final class Ser implements Externalizable {
  private static final long serialVersionUID = -7683839454370182251L;
  private byte type;
  private Object object;

  public Ser() {
  }

  Ser(byte type, Object object) {
    this.type = type;
    this.object = object;
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    out.writeByte(type);
    if (type == 1) {
      ((Duration) object).writeExternal(out);
    } else if (type == 14) {
      ((Period) object).writeExternal(out);
    } else {
      throw new InvalidObjectException("Unknown serialized type");
    }
  }

  public void readExternal(ObjectInput in) throws IOException {
    type = in.readByte();
    // Only Duration and Period; java.time's Ser reads many more types.
    if (type == 1) {
      object = Duration.ofSeconds(in.readLong(), in.readInt());
    } else if (type == 14) {
      object = Period.readExternal(in);
    } else {
      throw new StreamCorruptedException("Unknown serialized type");
    }
  }

  private Object readResolve() {
    return object;
  }
}

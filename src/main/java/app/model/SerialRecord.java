/*
 * Serializable record built from thirteen positional strings, of which the constructor stores
 * eleven, plus a dirty flag that starts false. The class declares no serialVersionUID, so Java
 * computes one from the class shape, and changing the fields can make copies serialized earlier
 * unreadable.
 */
package app.model;

import java.io.Serializable;

public final class SerialRecord implements Serializable {
  public final String name;
  public final String kind;
  public final String path;
  public String mode;
  public String owner;
  public final String label;
  public String tag;
  public final String source;
  public final String extraA;
  public final String extraB;
  public String extraC;

  public boolean dirty = false;

  public SerialRecord(String one, String two, String three, String four, String five, String six, String seven, String eight, String nine, String ten,
                      String eleven, String twelve, String thirteen) {
    // five and six are not stored
    name = one;
    kind = two;
    path = three;
    mode = four;
    // From here on, each field sits two positions behind its parameter: owner takes seven, label
    // eight, and so on up to extraC from thirteen.
    owner = seven;
    label = eight;
    tag = nine;
    source = ten;
    extraA = eleven;
    extraB = twelve;
    extraC = thirteen;
  }
}

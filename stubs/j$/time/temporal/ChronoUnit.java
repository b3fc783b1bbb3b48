// Stand-in for the desugared library's ChronoUnit, which no registry here serves in this form:
// only the units that Period names.
package j$.time.temporal;

public enum ChronoUnit {
  DAYS, MONTHS, YEARS
}

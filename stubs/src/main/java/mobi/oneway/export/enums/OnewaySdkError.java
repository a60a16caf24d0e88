// Stand-in for the OneWay ad SDK (mobi.oneway): the errors the stand-in ads report.
package mobi.oneway.export.enums;

public enum OnewaySdkError {
    NOT_INITIALIZED, INVALID_SLOT_ID, NOT_READY
}

// Stand-in for the OneWay ad SDK (mobi.oneway): how a shown ad ended.
package mobi.oneway.export.enums;

public enum OnewayAdCloseType {
    COMPLETED, SKIPPED
}

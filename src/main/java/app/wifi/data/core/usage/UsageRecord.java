/*
 * A plain holder for one row, whose strings UsageAdapter shows unchanged.
 */
package app.wifi.data.core.usage;

public class UsageRecord {
    public String date;
    public String wifi;
    public String mobile;
    public String total;
}

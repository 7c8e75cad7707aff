/* Stand-in: the APS SDK's server-to-server bid event (the adapter's metrics for one bid) under the
 * obfuscated name the adapter calls: g = adapter end (result, time), i = bid id, j = correlation id. */
package m5;

import n5.m_2;

public class a_2 {
    private m_2 result;
    private long endTime;
    private String bidId;
    private String correlationId;

    public void g(m_2 result, long time) {
        this.result = result;
        this.endTime = time;
    }

    public void i(String bidId) {
        this.bidId = bidId;
    }

    public void j(String correlationId) {
        this.correlationId = correlationId;
    }

    public m_2 getResult() { return result; }
    public long getEndTime() { return endTime; }
    public String getBidId() { return bidId; }
    public String getCorrelationId() { return correlationId; }
}

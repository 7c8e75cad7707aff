/*
 * Watches how much network data this app's UID moves while the app is not resumed, and escalates
 * as the amount grows. A Timer samples TrafficStats once a second. The first background sample
 * sets a baseline and later ones measure bytes since it; coming back to the foreground drops the
 * baseline, so each background stretch counts from zero. Past fixed thresholds it sends analytics
 * events and finally exits the process, unless pause has switched that off.
 */
package app.traffic;

import android.net.TrafficStats;

import logging.Logger;
import logging.LoggerFactory;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import java.util.Timer;
import java.util.TimerTask;

public class BackgroundTrafficMonitor {
    private static BackgroundTrafficMonitor instance = null;
    private static final Logger logger = LoggerFactory.getLogger("BackgroundTrafficMonitor");
    private long baselineRx;
    private long baselineTx;
    /**
     * Total at the last info log line, so another line appears only after 25000 more bytes.
     */
    private long lastReportedBytes;
    private Timer timer;
    private TimerTask trafficTask;
    private volatile boolean baselineSet = false;
    private volatile boolean panicLogged = false;
    private volatile boolean warningLogged = false;
    private volatile boolean enabled = true;
    private final int uid = android.os.Process.myUid();

    private BackgroundTrafficMonitor() {
    }

    private void resetFlags() {
        this.panicLogged = false;
        this.warningLogged = false;
    }

    private synchronized void sampleTraffic() {
        // In the foreground the baseline is cleared, and the escalation flags are reset only if a
        // background stretch had a baseline.
        if (ApplicationDelegateBase.getInstance().getApplicationLifecycle().isResumed()) {
            if (this.baselineSet) {
                resetFlags();
            }
            this.baselineSet = false;
        } else {
            long uidRxBytes = TrafficStats.getUidRxBytes(this.uid);
            long uidTxBytes = TrafficStats.getUidTxBytes(this.uid);
            if (this.baselineSet) {
                evaluateTraffic(uidTxBytes, uidRxBytes);
            } else {
                this.baselineRx = uidRxBytes;
                this.baselineTx = uidTxBytes;
                this.lastReportedBytes = 0L;
                this.baselineSet = true;
            }
        }
    }

    private void evaluateTraffic(long txBytes, long rxBytes) {
        long received = rxBytes - this.baselineRx;
        long transmitted = txBytes - this.baselineTx;
        long total = received + transmitted;
        // Example: received 40000 and transmitted 5000 give a total of 45000; with
        // lastReportedBytes at 0 the gap exceeds 25000, so the counts are logged and 45000 becomes
        // the new mark.
        if (total - this.lastReportedBytes > 25000) {
            logger.info("%d bytes received and %d bytes transmitted in background", Long.valueOf(received), Long.valueOf(transmitted));
            this.lastReportedBytes = total;
        }
        // One branch at most fires per sample, so escalation takes separate ticks: above 10000
        // bytes the panic event goes first, on a later tick above 50000 the warning, and only once
        // both are logged can a total above 200000 shut down.
        if (!this.panicLogged && total > 10000) {
            startPanic(received, transmitted);
        } else if (!this.warningLogged && total > 50000) {
            notifyWarning(received, transmitted);
        } else if (this.enabled && total > 200000) {
            shutDown(received, transmitted);
        }
    }

    public static BackgroundTrafficMonitor getInstance() {
        if (instance == null) {
            instance = new BackgroundTrafficMonitor();
        }
        return instance;
    }

    private void shutDown(long received, long transmitted) {
        // Cancelling the sampling task stops further evaluations, so shutDown is not reached
        // twice; the exit then runs on the same timer thread one second later with status 5.
        this.trafficTask.cancel();
        logger.error("Shutting down... %d bytes received and %d bytes transmitted in background!", Long.valueOf(received), Long.valueOf(transmitted));
        this.timer.schedule(new TimerTask() {
            @Override // java.util.TimerTask, java.lang.Runnable
            public void run() {
                System.exit(5);
            }
        }, 1000L);
    }

    private void notifyWarning(long received, long transmitted) {
        this.warningLogged = true;
        logger.warn("%d bytes received and %d bytes transmitted in background!", Long.valueOf(received), Long.valueOf(transmitted));
        ApplicationDelegateBase.getSettings().logEvent(DiagnosticEvents.PANIC_WARNING);
    }

    private void startPanic(long received, long transmitted) {
        this.panicLogged = true;
        logger.warn("Starting panic log with %d bytes received and %d bytes transmitted in background.", Long.valueOf(received), Long.valueOf(transmitted));
        ApplicationDelegateBase.getSettings().logEvent(DiagnosticEvents.START_PANIC);
    }

    public synchronized void resume() {
        this.enabled = true;
        this.baselineSet = false;
        resetFlags();
    }

    public synchronized void pause() {
        // Only the shutdown branch checks enabled; panic and warning events are still sent while
        // paused.
        this.enabled = false;
    }

    public void start() {
        // The timer doubles as the started marker and is never cleared, so start takes effect once
        // per instance.
        if (this.timer != null) {
            logger.debug("Already running.");
            return;
        }
        this.baselineSet = false;
        // The first sample runs at once on the caller's thread; after that the timer repeats it
        // every 1000 ms.
        sampleTraffic();
        this.timer = new Timer("BackgroundTrafficMonitor");
        TimerTask timerTask = new TimerTask() {
            @Override // java.util.TimerTask, java.lang.Runnable
            public void run() {
                sampleTraffic();
            }
        };
        this.trafficTask = timerTask;
        this.timer.scheduleAtFixedRate(timerTask, 1000L, 1000L);
    }
}

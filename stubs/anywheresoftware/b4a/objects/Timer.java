// Stand-in for the RAD tool's runtime (not served by any registry): written from the app's callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/** While enabled, raises <EventName>_Tick on the BA's target every interval (from the message queue). */
public class Timer {
    private BA ba;
    private String eventName;
    private long interval;
    private boolean enabled;
    /** Bumped on every start/stop so that ticks of an earlier run are dropped. */
    private int generation;

    /** Initializes (or re-initializes, stopping it) the timer; it starts disabled. */
    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.eventName = eventName.toLowerCase() + "_tick";
        this.interval = interval;
    }

    public boolean IsInitialized() {
        return ba != null;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        if (value == enabled)
            return;
        enabled = value;
        generation++;
        if (value)
            schedule(generation);
    }

    private void schedule(final int gen) {
        BA.post(new Runnable() {
            public void run() {
                if (gen != generation)
                    return;
                schedule(gen);
                ba.raiseEvent(Timer.this, eventName);
            }
        }, interval);
    }
}

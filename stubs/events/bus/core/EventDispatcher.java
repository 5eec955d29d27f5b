package events.bus.core;

import org.greenrobot.eventbus.EventBus;

/** Stand-in for the maker's event dispatcher: hands each post on to greenrobot EventBus's default bus. */
public class EventDispatcher {
    private static final EventDispatcher DEFAULT = new EventDispatcher();

    public static EventDispatcher getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}

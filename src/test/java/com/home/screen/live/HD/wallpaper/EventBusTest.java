/*
 * Exercises the static event bus as a name-keyed registry. Observers register under event names, a
 * post hands the name and the optional event to the observers of that name, and removing an
 * observer takes it off every name. The bus is shared static state, so tearDown clears it after
 * each test to stop registrations leaking into other tests.
 */
package com.home.screen.live.HD.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @After
    public void tearDown() {
        EventBus.clear();
    }

    @Test
    public void eventsReachTheObserversOfTheirNameUntilRemoved() {
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        // A one-slot array lets the lambda keep the delivered event, because locals captured by a
        // lambda must be effectively final.
        Event[] received = new Event[1];
        EventObserver a = (name, event) -> {
            first.add(name);
            if (name.equals("add_collection")) {
                received[0] = event;
            }
        };
        EventObserver b = (name, event) -> second.add(name);
        EventBus.addObserver("add_collection", a);
        EventBus.addObserver("update_recents", a);
        EventBus.addObserver("update_recents", b);
        // Adding the same observer twice does not deliver twice.
        EventBus.addObserver("update_recents", b);

        Event event = new Event();
        event.putInt("theme_tab", 2);
        EventBus.post("add_collection", event);
        EventBus.post("update_recents");
        // A post to a name with no observers must do nothing and must not fail; neither list
        // records it.
        EventBus.post("nobody_listens");
        assertEquals("[add_collection, update_recents]", first.toString());
        assertEquals("[update_recents]", second.toString());
        assertSame(event, received[0]);

        // Removing an observer drops it from every name; an observer may remove itself while
        // the event is being delivered.
        EventBus.removeObserver(a);
        EventBus.addObserver("self_removing", new EventObserver() {
            @Override
            public void onEvent(String name, Event e) {
                second.add(name);
                EventBus.removeObserver(this);
            }
        });
        // Because it was removed, a is no longer called for either name it had registered, so
        // first keeps its two entries.
        EventBus.post("add_collection");
        EventBus.post("update_recents");
        EventBus.post("self_removing");
        // The second self_removing post reaches nobody, since the observer removed itself during
        // the first delivery; so second holds only one self_removing.
        EventBus.post("self_removing");
        assertEquals("[add_collection, update_recents]", first.toString());
        assertEquals("[update_recents, update_recents, self_removing]", second.toString());
    }
}

package com.home.screen.live.HD.wallpaper;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EnumMap;
import java.util.Map;

/**
 * Decides which prompt (rating, ...) to show, one at a time. A request that its prompt wants shown while
 * another tip is up waits, and is asked again by next().
 */
public class PromptManager {

    public enum Type {
        FIVE_STAR_RATE
    }

    public enum Result {
        SHOW, NEXT_SHOW, NOT_SHOW
    }

    /** One ask to show a prompt: a key naming where it comes from, and the prompt's arguments. */
    public static class Request {
        public final Type type;
        public final String key;
        public final Object[] args;

        Request(Type type, String key, Object[] args) {
            this.type = type;
            this.key = key;
            this.args = args;
        }

        /** True while another tip is up, so this one has to wait. */
        public boolean isDone() {
            return TipStore.getCurrentTip() != null;
        }
    }

    private static final String PREF_KEY_BOOST_COUNT = "boost_count";
    private static final PromptManager INSTANCE = new PromptManager();

    private final Map<Type, BasePrompt> prompts = new EnumMap<>(Type.class);
    private final Deque<Request> waiting = new ArrayDeque<>();

    private PromptManager() {
        prompts.put(Type.FIVE_STAR_RATE, new FiveStarRatePrompt());
    }

    public static PromptManager get() {
        return INSTANCE;
    }

    /** Asks the prompt of the type; it shows at once on SHOW and waits for next() on NEXT_SHOW. */
    public synchronized Result request(Type type, String key, Object... args) {
        Request request = new Request(type, key, args);
        BasePrompt prompt = prompts.get(type);
        Result result = prompt.state(request);
        if (result == Result.SHOW) {
            prompt.show(request);
        } else if (result == Result.NEXT_SHOW) {
            waiting.add(request);
        }
        return result;
    }

    /** Dismisses the prompt of the type, then gives the next waiting request its turn. */
    public synchronized void dismiss(Type type) {
        prompts.get(type).dismiss();
        next();
    }

    /** Asks the waiting requests again, in order, until one shows. */
    public synchronized void next() {
        while (!waiting.isEmpty()) {
            Request request = waiting.poll();
            BasePrompt prompt = prompts.get(request.type);
            Result result = prompt.state(request);
            if (result == Result.SHOW) {
                prompt.show(request);
                return;
            }
        }
    }

    /** Drops the waiting requests and the shown tip. A new Application (a new process) starts with none. */
    static synchronized void reset() {
        INSTANCE.waiting.clear();
        TipStore.clear();
    }

    /** Counts one more finished boost. */
    public void countBoost() {
        AppPrefs.getInstance().incrementAndGet(PREF_KEY_BOOST_COUNT);
    }

    /** How many boosts the user has run. */
    public int getBoostCount() {
        return AppPrefs.getInstance().getInt(PREF_KEY_BOOST_COUNT, 0);
    }
}

package com.home.screen.live.HD.wallpaper;

/**
 * Stand-in for the weather service: no weather server is asked. It reports one fixed current
 * weather, which is always valid.
 */
public class WeatherDataProvider {

    private static final WeatherDataProvider INSTANCE = new WeatherDataProvider();

    private final Weather currentWeather = new Weather("Sunny", 24, 28, 17);
    private Listener listener;

    public static WeatherDataProvider getInstance() {
        return INSTANCE;
    }

    public boolean isDataValid() {
        return true;
    }

    public Weather getCurrentWeather() {
        return currentWeather;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Told when new weather data arrives. */
    public interface Listener {
        void onWeatherUpdated(Weather weather);
    }

    /** Weather now and today's range, in degrees Celsius. */
    public static class Weather {
        public final String condition;
        public final int temperature;
        public final int high;
        public final int low;

        public Weather(String condition, int temperature, int high, int low) {
            this.condition = condition;
            this.temperature = temperature;
            this.high = high;
            this.low = low;
        }
    }
}

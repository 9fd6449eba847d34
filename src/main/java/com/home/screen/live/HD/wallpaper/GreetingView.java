/*
 * Builds a dimmed full-screen overlay around one card for the given GreetingType. init creates the
 * card with a title, either a date line or the gallery picture, and a message chosen by switch,
 * then records the show. The close button asks DesktopTipsController to dismiss the greeting.
 * cleanup moves the gallery on, and onRelease frees the decoded bitmap.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.home.screen.live.HD.wallpaper.ScreenGreeting.GreetingType;

import java.text.DateFormat;
import java.util.Date;

/**
 * Desktop overlay with the screen greeting ScreenGreeting picked: a time-of-day greeting, today's
 * weather or the forecast, a health tip, or the daily gallery picture. Showing it records the show;
 * a shown gallery picture is rotated out for the next one.
 */
public class GreetingView extends FrameLayout {

    private final DesktopTipsController controller;
    private final GreetingType greetingType;
    /**
     * Decoded only for DAILY_GALLERY and kept so onRelease can recycle it.
     */
    private Bitmap galleryBitmap;
    private boolean adShowing;

    public GreetingView(Launcher launcher, DesktopTipsController controller, GreetingType greetingType) {
        super(launcher);
        this.controller = controller;
        this.greetingType = greetingType;
    }

    public void init() {
        Context context = getContext();
        // Translucent black at alpha 0x99 of 0xFF (about 60%) dims the desktop, and setClickable
        // makes the overlay take taps so they do not reach the views below it.
        setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        setClickable(true);

        LinearLayout card = TipCards.closableCard(context, v -> controller.dismissGreeting(true));

        card.addView(TipCards.title(context, titleOf(greetingType)));
        if (greetingType == GreetingType.DAILY_GALLERY) {
            // Decodes the whole file at full size on the calling thread. If decoding fails,
            // BitmapFactory returns null and the image view shows nothing.
            galleryBitmap = BitmapFactory.decodeFile(ScreenGreeting.getGalleryFile().getAbsolutePath());
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageBitmap(galleryBitmap);
            // The image has a fixed height of 200 dp, and CENTER_CROP fills that box and trims
            // whatever overflows.
            card.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(200)));
        } else {
            // Non-gallery greetings show today's date in the device locale's full date style.
            card.addView(TipCards.text(context, DateFormat.getDateInstance(DateFormat.FULL).format(new Date()), 14));
        }
        card.addView(TipCards.text(context, messageOf(greetingType), 16));

        int margin = DensityUtils.dpToPx(24);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        params.leftMargin = margin;
        params.rightMargin = margin;
        addView(card, params);

        // The show is recorded as soon as the card is built, and prepareGallery runs for every
        // greeting type, not only the gallery one.
        ScreenGreeting.recordShow(greetingType);
        ScreenGreeting.prepareGallery();
    }

    private static String titleOf(GreetingType type) {
        switch (type) {
            case MORNING:
                return "Good Morning";
            case AFTERNOON:
                return "Good Afternoon";
            case EVENING:
                return "Good Evening";
            case NIGHT:
                return "Good Night";
            case TODAY_WEATHER:
                return "Today's Weather";
            case FORECAST_WEATHER:
                return "Weather Forecast";
            case HEALTH_TIP:
                return "Health Tip";
            case DAILY_GALLERY:
                return "Daily Gallery";
            default:
                return "";
        }
    }

    private static String messageOf(GreetingType type) {
        switch (type) {
            case MORNING:
                return "Have a great day!";
            case AFTERNOON:
                return "Take a short break and stretch.";
            case EVENING:
                return "Hope your day went well.";
            case NIGHT:
                return "Time to rest. Sleep well!";
            case TODAY_WEATHER:
            case FORECAST_WEATHER:
                // Both weather greetings read the same current-weather record. With no data the
                // message is empty, while the title still shows.
                WeatherDataProvider.Weather weather = WeatherDataProvider.getInstance().getCurrentWeather();
                if (weather == null) {
                    return "";
                }
                // TODAY_WEATHER gives a line like "Sunny, 24°C", and the forecast uses low and
                // high instead, like "Tomorrow: Sunny, 18°C - 26°C".
                return type == GreetingType.TODAY_WEATHER
                        ? weather.condition + ", " + weather.temperature + "\u00b0C"
                        : "Tomorrow: " + weather.condition + ", " + weather.low + "\u00b0C - " + weather.high + "\u00b0C";
            case HEALTH_TIP:
                return "You have been on your phone for a while. Rest your eyes for a minute.";
            case DAILY_GALLERY:
                return "A new picture for today.";
            default:
                return "";
        }
    }

    public GreetingType getGreetingType() {
        return greetingType;
    }

    /**
     * Called when the greeting is going away: a gallery picture that was seen makes way for the
     * next one.
     */
    public void cleanup() {
        // Only the gallery greeting rotates anything when it goes away.
        if (greetingType == GreetingType.DAILY_GALLERY) {
            ScreenGreeting.rotateGallery();
        }
    }

    public void setAdShowing(boolean adShowing) {
        this.adShowing = adShowing;
    }

    /**
     * Recycles the bitmap and clears the field, so a second call does nothing. The ImageView must
     * not draw that bitmap after this, since drawing a recycled bitmap throws.
     */
    public void onRelease() {
        if (galleryBitmap != null) {
            galleryBitmap.recycle();
            galleryBitmap = null;
        }
    }
}

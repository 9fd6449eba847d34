package com.home.screen.live.HD.wallpaper;

import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.ArrayList;

/**Tracks the angular velocity of touch events around a center point.*/
public class AngularVelocityTracker {
    /** The center of the rotation. */
    private PointF center;
    /** The last computed angular velocity in radians per interval.*/
    private float angularVelocity;

    /** The tracked points. */
    private final ArrayList<TimedPoint> points;

    /** Creates a new angular velocity tracker.*/
    public AngularVelocityTracker() {
        center = new PointF(0, 0);
        points = new ArrayList<TimedPoint>();
    }

    /** Sets the center around which the rotation should be computed. */
    public void setCenter(float x, float y) {
        this.center.set(x, y);
    }

    /** Clears the tracked points. */
    public void clear() {
        points.clear();
    }

    /** Adds a new point event to the tracker.
     *
     * @param event the event to add.*/
    public void addEvent(MotionEvent event) {
        if (event == null)
            throw new IllegalArgumentException("event must not be null");

        // ACTION_DOWN begins a new gesture. Earlier points are dropped before the down point
        // itself is added.
        switch ( event.getAction() ) {
            case MotionEvent.ACTION_DOWN: {
                clear();
            }
        }
        // The timestamp is the current wall-clock time at the call, not the event's own time.
        points.add(new TimedPoint(new PointF(event.getX(), event.getY()), System.currentTimeMillis()));
    }

    public float getAngularVelocity() {
        return angularVelocity;
    }

    /** Computes the angular velocity for the given interval length in milliseconds.
     * The interval is the past milliseconds with respect to the latest event from "now".
     * @param interval the time interval in milliseconds to consider.*/
    public void computeVelocity(int interval) {
        computeVelocity(interval, Float.MAX_VALUE);
    }

    /** Computes the angular velocity for the given interval length in milliseconds.
     * The interval is the past milliseconds with respect to the latest event from "now".
     * @param interval the interval in milliseconds to consider.
     * @param absMax upper bound of the velocity in radians per interval.*/
    public void computeVelocity(int interval, float absMax) {
        // Needs at least one added event, since the newest point is read unconditionally.
        TimedPoint point1 = points.get(points.size()-1);
        // Each point whose age is above interval / 5 and at most interval overwrites the result,
        // so the youngest qualifying point wins. If none qualify, the previous velocity is kept.
        for (int i = 0; i < points.size(); i++) {
            TimedPoint point0 = points.get(i);
            long dt = point1.timeMillis - point0.timeMillis;
            if (dt <= interval && dt > interval / 5) {
                double angle1 = angleBetween(this.center, new PointF(point1.point.x, point1.point.y));
                double angle0 = angleBetween(this.center, new PointF(point0.point.x, point0.point.y));
                // Wraps the difference into [-pi, pi] so that crossing the 0/2pi seam takes the
                // short way. For example, 6.2 to 0.1 rad gives -6.1 + 2pi, about 0.18.
                double a = angle1-angle0;
                if (a > Math.PI) {
                    a -= 2*Math.PI;
                } else
                if (a < -Math.PI) {
                    a += 2*Math.PI;
                }

                // Scales to radians per interval. For example, 0.5 rad over 250 ms with interval
                // 1000 gives 2.0.
                angularVelocity = (float) (a / dt * interval);

                // Limited to absMax in either direction.
                angularVelocity = Math.max(-absMax, Math.min(angularVelocity, absMax));
            }
        }
    }

    /**Returns the angle between the two points and the x-axis.
     * @param p1 center point
     * @param p2 second point.
     * @return the angle between the two x axis and p1-p2 in the range [0, 2pi).*/
    public static double angleBetween(PointF p1, PointF p2) {
        double angle;
        float y = p2.y - p1.y;
        float x = p2.x - p1.x;
        // Screen y grows downward, so a point straight above the center gives pi/2. A point on or
        // below it gives 3pi/2.
        if (x == 0) {
            angle = y < 0 ? Math.PI*0.5 : Math.PI*1.5;
        } else{
            angle = Math.atan( Math.abs(y/x));
            // On the horizontal line, y == 0 gives 0 to the right of the center and pi to the
            // left.
            if (y <= 0 && x > 0) { //quad 1
                angle = 0 + angle;
            } else if (y <= 0 && x < 0) { //quad 2
                angle = Math.PI - angle;
            } else if (y > 0 && x < 0) { //quad 3
                angle = Math.PI + angle;
            } else if (y > 0 && x > 0) { //quad 4
                angle = 2*Math.PI - angle;
            }
        }
        return angle;
    }

    /** A point that additionally contains an associated 'timestamp'.*/
    static class TimedPoint {
        TimedPoint(PointF p, long t) {
            point = p;
            timeMillis = t;
        }
        public PointF point;
        public long timeMillis;
    }
}

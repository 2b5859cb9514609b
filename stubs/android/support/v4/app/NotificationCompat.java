// Stand-in for NotificationCompat of the support library (support-v4), with its Builder under the
// obfuscated member names; builds on the platform android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class NotificationCompat {

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context) {
            builder = new Notification.Builder(context);
        }

        /** setContentTitle */
        public Builder a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** setContentText */
        public Builder b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** setSmallIcon */
        public Builder a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** setColor */
        public Builder b(int argb) {
            builder.setColor(argb);
            return this;
        }

        /** setContentIntent */
        public Builder a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** setVibrate */
        public Builder a(long[] pattern) {
            builder.setVibrate(pattern);
            return this;
        }

        /** setLights */
        public Builder a(int argb, int onMs, int offMs) {
            builder.setLights(argb, onMs, offMs);
            return this;
        }

        /** setSound */
        public Builder a(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        /** build */
        public Notification a() {
            return builder.build();
        }
    }
}

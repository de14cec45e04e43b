/*
 * Static helpers that build a high-importance channel for fantasy messages, turn on vibration for
 * a given channel, and add unbuffered-I/O detection to a StrictMode thread policy builder.
 */
package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.StrictMode;

public final class NotificationHelper {

    /**
     * 创建消息通知频道
     */
    public static NotificationChannel createMessageChannel() {
        String channelId = "fantasy_message_channel";
        String channelName = "Fantasy Messages";
        int importance = NotificationManager.IMPORTANCE_HIGH;

        // The channel is only constructed here; it has no effect until the caller registers it
        // with NotificationManager.
        return new NotificationChannel(channelId, channelName, importance);
    }

    /**
     * 启用震动反馈
     * @param channel 通知频道
     */
    public static void enableChannelVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    /**
     * 为严格模式线程策略启用未缓冲IO检测
     * @param builder 严格模式线程策略构建器
     */
    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        // Changes only the builder; the policy applies after the caller builds it and installs it.
        builder.detectUnbufferedIo();
    }
}

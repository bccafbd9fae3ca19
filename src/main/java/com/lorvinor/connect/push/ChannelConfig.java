/*
 * Registers Android notification channel groups and channels through the Builder. It then keeps
 * the default channel id and the set of known channel ids for later lookups. build first checks
 * the required fields. It then creates the groups and the channels with the system
 * NotificationManager. Only after that does it copy the id and the set into a new ChannelConfig,
 * whose private constructor leaves build as the only way to get one.
 */
package com.lorvinor.connect.push;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;

import java.util.List;
import java.util.Set;

public class ChannelConfig {
    private String defaultChannelId;
    private Set<String> channelIdSet;

    private ChannelConfig() {
    }

    public static class Builder {
        Context context;
        String defaultChannelId;
        List<NotificationChannelGroup> notificationChannelGroupList;
        Set<String> notificationChannelIdSet;
        List<NotificationChannel> notificationChannelList;

        public Builder context(Context context) {
            // Keeps the application context rather than the one passed in. A null argument throws
            // here.
            this.context = context.getApplicationContext();
            return this;
        }

        public ChannelConfig build() {
            checkPreconditions();
            NotificationManager manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // If the system service is unavailable, no channels are created, but a config is still
            // returned.
            if (manager != null) {
                // Groups are created ahead of the channels that may refer to them.
                manager.createNotificationChannelGroups(notificationChannelGroupList);
                manager.createNotificationChannels(notificationChannelList);
            }
            ChannelConfig channelConfig = new ChannelConfig();
            channelConfig.defaultChannelId = defaultChannelId;
            channelConfig.channelIdSet = notificationChannelIdSet;
            return channelConfig;
        }

        /**
         * The group list is not checked. The channel list and the id set must have the same size.
         * A size mismatch, like a missing field, throws NullPointerException. Only sizes are
         * compared, so the ids are not matched against the channels' own ids.
         */
        private void checkPreconditions() {
            checkNotNull(context, "context");
            checkNotNull(defaultChannelId, "defaultChannelId");
            checkNotNull(notificationChannelIdSet, "channelIdSet");
            checkNotNull(notificationChannelList, "channelList");
            if (notificationChannelList.size() != notificationChannelIdSet.size()) {
                throw new NullPointerException("channelList and channelIdSet have different sizes.");
            }
        }

        private static <T> void checkNotNull(T obj, String name) {
            if (obj == null) {
                throw new NullPointerException(name + " cannot be null.");
            }
        }

        public Builder channelGroupList(List<NotificationChannelGroup> notificationChannelGroupList) {
            this.notificationChannelGroupList = notificationChannelGroupList;
            return this;
        }

        public Builder channelIdSet(Set<String> notificationChannelSet) {
            this.notificationChannelIdSet = notificationChannelSet;
            return this;
        }

        public Builder channelList(List<NotificationChannel> notificationChannelList) {
            this.notificationChannelList = notificationChannelList;
            return this;
        }

        public Builder defaultChannelId(String defaultChannelId) {
            this.defaultChannelId = defaultChannelId;
            return this;
        }
    }

    public boolean hasChannel(String channelId) {
        // Looks up the set handed to the builder. The set is held by reference, so later changes
        // to it show up here.
        return channelIdSet.contains(channelId);
    }

    public String getDefaultChannelId() {
        return defaultChannelId;
    }
}

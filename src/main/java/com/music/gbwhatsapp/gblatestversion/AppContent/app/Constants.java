package com.music.gbwhatsapp.gblatestversion.AppContent.app;

public class Constants {
    /** The "who_is" of a status opened from the messenger's status folder (it may be saved). */
    public static final String WHATSAPP_STATUSES_LOCATION = "/WhatsApp/Media/.Statuses";
}

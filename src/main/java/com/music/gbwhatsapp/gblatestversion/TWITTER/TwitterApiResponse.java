package com.music.gbwhatsapp.gblatestversion.TWITTER;

import java.io.Serializable;

/** Parsed reply of APIServices.getFullApi; no caller reads a field of it. */
public class TwitterApiResponse implements Serializable {
}

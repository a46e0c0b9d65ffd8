package com.music.gbwhatsapp.gblatestversion.Real.api.model;

import java.io.Serializable;

/** Parsed reply of APIServices.getStories; no caller reads a field of it. */
public class StoryModel implements Serializable {
}

package com.music.gbwhatsapp.gblatestversion.Real.api.model;

import java.io.Serializable;

/** One attachment of a NodeDataModel; no caller reads a field of it. */
public class MediaModel implements Serializable {
}

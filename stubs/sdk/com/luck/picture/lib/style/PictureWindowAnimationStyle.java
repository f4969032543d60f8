package com.luck.picture.lib.style;

/** Stand-in for PictureSelector's window animations; the system's picker has its own. */
public class PictureWindowAnimationStyle {
}

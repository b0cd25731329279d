package com.qualatec.analytics.objects;

/**
 * Constant names are lowercase, so name() yields strings like "activate" and renaming one changes
 * that string.
 */
public enum AnalyticEvent {
	activate, login, logout, clearancetype, unlock, getpropos, usepropos;
}

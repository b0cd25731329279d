package com.example.jniexample;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the Marmalade engine's part for Main: the engine implements Main's native_* methods; here
 * each call is recorded as "name args".
 */
public class EngineMain extends Main {

	public final List<String> calls = new ArrayList<String>();

	@Override
	public void native_payNative(int info) {
		calls.add("native_payNative " + info);
	}

	@Override
	public void native_LoginResult(int info) {
		calls.add("native_LoginResult " + info);
	}

	@Override
	public void native_libaoNative(int jingbi, int caihong, int hongqiu, int bianshe) {
		calls.add("native_libaoNative " + jingbi + " " + caihong + " " + hongqiu + " " + bianshe);
	}

	@Override
	public void native_getChannelType(int channel) {
		calls.add("native_getChannelType " + channel);
	}
}

/*
 * Keeps one game role record in a static field shared across the whole class, and returns its role
 * and server values through static getters.
 */
package com.quicksdk.apiadapter.game9917;

import com.quicksdk.entity.GameRoleInfo;

public class CheckGameRoleInfo {

	/**
	 * Starts null, so setGameRoleInfo must run before any getter, or that getter throws
	 * NullPointerException.
	 */
	private static GameRoleInfo gameRoleInfo = null;

	public static void setGameRoleInfo(GameRoleInfo roleInfo) {
		gameRoleInfo = roleInfo;
	}

	public static String getGameRoleID() {
		return gameRoleInfo.getGameRoleID();
	}

	public static String getGameRoleName() {
		return gameRoleInfo.getGameRoleName();
	}

	public static String getGameRoleLevel() {
		return gameRoleInfo.getGameRoleLevel();
	}

	public static String getServerID() {
		return gameRoleInfo.getServerID();
	}

	public static String getServerName() {
		return gameRoleInfo.getServerName();
	}
}

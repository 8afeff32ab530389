/*
 * Returns a new random UUID in its 36-character hyphenated text form on each call.
 */
package com.elreno.commodity.util;

import java.util.UUID;

public class RandomGUIDUtil {

	public static String getRandomGUID() {
		return UUID.randomUUID().toString();
	}
}

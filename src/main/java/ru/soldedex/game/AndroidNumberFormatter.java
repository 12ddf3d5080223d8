/*
 * Formats a float with String.format and the caller's template, so the default locale decides
 * separators.
 */
package ru.soldedex.game;

import ru.soldedex.game.utils.NumberFormatter;

public class AndroidNumberFormatter implements NumberFormatter {
	@Override
	public String getFormattedString(String template, float number) {
		return String.format(template, number);
	}
}

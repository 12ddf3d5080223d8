/*
 * Contract for turning a float into text with a format pattern the caller supplies.
 */
package ru.soldedex.game.utils;

public interface NumberFormatter {
    public String getFormattedString(String formatString, float val);
}

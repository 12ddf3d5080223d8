/*
 * Body subtype that adds no fields; only its class tells it apart.
 */
package ru.soldedex.game.component;

public class StaticBody extends Body {
}

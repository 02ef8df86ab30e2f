// Stand-in (stubs/): replaces the maker's library of this package, which is not to be had here; see README.
package com.github.houbb.heaven.support.tuple.impl;

/**
 * Stand-in for the maker's three-value tuple.
 */
public final class Ternary<A, B, C> {

    private final A valueOne;

    private final B valueTwo;

    private final C valueThree;

    private Ternary(A valueOne, B valueTwo, C valueThree) {
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
    }

    public static <A, B, C> Ternary<A, B, C> of(A valueOne, B valueTwo, C valueThree) {
        return new Ternary<>(valueOne, valueTwo, valueThree);
    }

    public A getValueOne() {
        return valueOne;
    }

    public B getValueTwo() {
        return valueTwo;
    }

    public C getValueThree() {
        return valueThree;
    }

}

package com.hengyi.wheelpicker.weight;

/**
 * Stand-in for the third-party wheel picker widget, which no registry here serves. It holds no
 * members, since the project only names the type (p4.OnWheelSelectedListener).
 */
public class WheelView {
}

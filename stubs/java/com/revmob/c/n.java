// Stand-in for the RevMob ads SDK (a type that com.revmob.b.f holds but never uses), not the real SDK.
package com.revmob.c;

public class n {
}

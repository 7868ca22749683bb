// Stand-in for the billing service: a paid purchase.
package com.zenvetix.billing3.util;

public class Purchase {
}

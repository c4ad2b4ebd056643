package com.ad.dummywrapper;

import com.ad.wrapper.Wrapper;

/**
 * An adapter with no sdk behind it: it takes the lifecycle and does nothing.
 */
public class DummyWrapper extends Wrapper
{
}

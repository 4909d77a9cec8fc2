package com.garsato.hindishayari.utility;

import a.ad;

import c.a.x;

public interface RemoteApi {
    @c.a.f
    c.b_2<ad> fetchData(
            @x String url
    );
}

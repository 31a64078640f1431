package com.draroro.frame;

/** The frame module's data binding mapper: like the framework's, it has no binding layouts. */
public class DataBinderMapperImpl extends com.draroro.DataBinderMapperImpl {
}

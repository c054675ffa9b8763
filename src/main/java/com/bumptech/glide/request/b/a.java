package com.bumptech.glide.request.b;

/**
 * Stateless singleton; a_3 is its one shared instance, and the factory in a_2 always returns it
 * whatever R is.
 */
public final class a<R> implements b<R> {

  @SuppressWarnings("rawtypes")
  static final a<?> a_3 = new a();

  @SuppressWarnings("unchecked")
  public static <R> c<R> a() {
    return (c<R>) b;
  }

  private static final c<?> b =
      new a_2<Object>();

  public static final class a_2<R> implements c<R> {
    @SuppressWarnings("unchecked")
    @Override
    public final b<R> a() {
      return (b<R>) a.a_3;
    }
  }
}

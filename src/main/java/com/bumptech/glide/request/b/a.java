package com.bumptech.glide.request.b;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * Stateless singleton; a_3 is its one shared instance, and the factory in a_2 always returns it
 * whatever R is.
 */
public final class a<R> implements Transition<R> {

  @SuppressWarnings("rawtypes")
  static final a<?> a_3 = new a();

  @SuppressWarnings("unchecked")
  public static <R> TransitionFactory<R> a() {
    return (TransitionFactory<R>) b;
  }

  private static final TransitionFactory<?> b =
      new a_2<Object>();

  /** 不做任何动画，返回 false 让目标自己设置资源 */
  @Override
  public boolean transition(R current, ViewAdapter adapter) {
    return false;
  }

  public static final class a_2<R> implements TransitionFactory<R> {
    @SuppressWarnings("unchecked")
    @Override
    public final Transition<R> build(DataSource dataSource, boolean isFirstResource) {
      return (Transition<R>) a.a_3;
    }
  }
}

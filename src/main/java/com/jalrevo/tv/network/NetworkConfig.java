package com.jalrevo.tv.network;

public final class NetworkConfig {
}

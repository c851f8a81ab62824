package api

/** Created by NetworkModule; no caller uses a method of it yet. */
interface PriceService

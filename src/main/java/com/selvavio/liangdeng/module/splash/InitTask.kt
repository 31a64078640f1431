package com.selvavio.liangdeng.module.splash

/**
 * Empty class. Its instance is passed as the only module to RhinoManager.load.
 */
class InitTask

#!/bin/sh
echo "Hello from HelloInstall"
